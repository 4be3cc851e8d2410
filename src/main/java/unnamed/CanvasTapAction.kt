package unnamed

import androidx.compose.ui.geometry.Offset
import com.daltedex.stepup.recap.sharing.BackgroundMode
import com.daltedex.stepup.recap.sharing.SharingUiState

/**
 * A tap on the sharing canvas: a transparent background runs artAnchorPos; otherwise the tap is
 * tracked and opens the gallery when no image is loaded, or the background sheet when one is.
 * The tap position is not used.
 */
class CanvasTapAction(
    private val state: SharingUiState,
    private val artAnchorPos: () -> Unit,
    private val artSeedRef: (Any?, Any?) -> Unit,
    private val artViewportWidths: () -> Unit,
    private val setCurrentSheet: () -> Unit,
    kind: Int,
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        val it = state
        // TRANSPARENT wins even when a background image is set. Otherwise a missing image
        // takes the "Gallery" path and a present one the "BG" path.
        if (it.imageBackgroundMode == BackgroundMode.TRANSPARENT) {
            artAnchorPos.invoke()
        } else if (it.imageBitmap == null) {
            artSeedRef.invoke("Gallery", "Canvas")
            artViewportWidths.invoke()
        } else {
            artSeedRef.invoke("BG", "Canvas")
            setCurrentSheet.invoke()
        }
    }
}
