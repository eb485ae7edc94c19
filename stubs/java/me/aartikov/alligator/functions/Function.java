// Replacement for the Alligator navigation library: a one-argument function (fragment creation and
// screen reading in RegistryNavigationFactory).
package me.aartikov.alligator.functions;

public interface Function<ArgT, ResultT> {

    ResultT call(ArgT arg);
}
