/*
 * Holds one permission name string constant, prefixed with the app's own package name.
 */
package ch.beldenex.schnessen;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "ch.beldenex.schnessen.permission.C2D_MESSAGE";
  }
}
