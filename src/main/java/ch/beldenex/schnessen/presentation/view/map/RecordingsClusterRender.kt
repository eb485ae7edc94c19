/*
 * Renders marker clusters with pins from PinBitmapGenerator. Each cluster is sized by the number
 * of surveys it stands for rather than by how many markers it holds. Single markers are drawn with
 * their own icon.
 */
package ch.beldenex.schnessen.presentation.view.map

import android.content.Context

import androidx.core.content.ContextCompat

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.presentation.view.data.map.AreaMapMarker
import ch.beldenex.schnessen.presentation.view.data.map.MapMarker

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class RecordingsClusterRender<S : MapMarker>(
    private val context: Context,
    googleMap: GoogleMap,
    clusterManager: ClusterManager<S>,
) : DefaultClusterRenderer<S>(context, googleMap, clusterManager) {
    private val pinBitmapGenerator = PinBitmapGenerator(context)

    override fun getBucket(cluster: Cluster<S>): Int {
        //sum up all entries of possible areas instead of using the cluster size
        val surveyCount = cluster.items.sumOf {
            when(it) {
                is AreaMapMarker -> it.area.count
                else -> 1
            }
        }

        // For example, two AreaMapMarkers with counts 30 and 25 plus one other marker sum to 56,
        // which gives bucket 50 and the label "50+".
        return pinBitmapGenerator.getBucket(surveyCount)
    }

    override fun onBeforeClusterItemRendered(item: S, markerOptions: MarkerOptions) {
        markerOptions.icon(item.markerIcon)
    }

    override fun getClusterText(bucket: Int): String {
        return pinBitmapGenerator.getClusterText(bucket)
    }

    /**
     * The cluster size is ignored, so every cluster gets the accent color.
     */
    override fun getColor(clusterSize: Int): Int {
        return ContextCompat.getColor(context,R.color.colorAccent)
    }
}
