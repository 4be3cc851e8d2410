/*
 * Provides three callbacks over a captured TextFieldSelectionManager, chosen by mode. Mode 0
 * returns a new onDispose object built around the manager, and mode 1 calls the manager's s and
 * returns Unit. Any other mode receives LayoutCoordinates and returns a Rect. That Rect spans both
 * converted handle x positions, from the smaller converted top of the two selection ends down to
 * 25 times the density past the larger handle y. It is then mapped by
 * TextContextMenuToolbarHandlerModifierKt.b between the field's coordinates and the given ones.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.text.CoreTextFieldKt$CoreTextField$lambda$33$lambda$32$$inlined$onDispose$1;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextLayoutResultProxy;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuToolbarHandlerModifierKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.OffsetMapping;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Callbacks bound to a TextFieldSelectionManager, chosen by mode
public final class TextFieldSelectionCallback implements Function1 {
   public final int mode;
   public final TextFieldSelectionManager selectionManager;

   public TextFieldSelectionCallback(TextFieldSelectionManager selectionManager, int mode) {
      super();
      this.mode = mode;
      this.selectionManager = selectionManager;
   }

   @Override
   public final Object invoke(Object value) {
      TextFieldSelectionManager manager = this.selectionManager;
      switch (this.mode) {
         case 0 -> {
            // Builds a new object on each call; the argument is not read.
            return new CoreTextFieldKt$CoreTextField$lambda$33$lambda$32$$inlined$onDispose$1(manager);
         }
         case 1 -> {
            // The argument is ignored in this mode too.
            manager.s();
            return Unit.INSTANCE;
         }
         default -> {
            LayoutCoordinates coordinates = (LayoutCoordinates)value;
            LegacyTextFieldState state = manager.d;
            Rect bounds;
            // With no state, or with its p flag set, the bounds fall back to Rect.e and none of
            // the handle math runs.
            if (state != null && !state.p) {
               OffsetMapping offsetMapping = manager.b;
               // The selection is a packed long with the start in the high 32 bits and the end in
               // the low 32, e.g. start 3 and end 7 pack as 3 << 32 | 7.
               long selection = manager.k().b;
               int idx = TextRange.c;
               // Both ends are passed through the offset mapping's b before being used to look up
               // line tops.
               int startOffset = offsetMapping.b((int)(selection >> 32));
               int endOffset = manager.b.b((int)(manager.k().b & 4294967295L));

               LegacyTextFieldState startState = manager.d;
               LayoutCoordinates startCoordinates;
               long startHandle;
               if (startState != null && (startCoordinates = startState.c()) != null) {
                  startHandle = startCoordinates.J(manager.i(true));
               } else {
                  // A missing state or missing coordinates leave the handle at 0L, which unpacks
                  // to x 0.0 and y 0.0.
                  startHandle = 0L;
               }

               long endHandle = 0L;
               LegacyTextFieldState endState = manager.d;
               if (endState != null) {
                  LayoutCoordinates endCoordinates = endState.c();
                  if (endCoordinates != null) {
                     endHandle = endCoordinates.J(manager.i(false));
                  }
               }

               // Line tops are packed as (0, top) offsets and converted through the layout coordinates
               LegacyTextFieldState startLineState = manager.d;
               LayoutCoordinates startLineCoordinates;
               float startTop;
               if (startLineState != null && (startLineCoordinates = startLineState.c()) != null) {
                  TextLayoutResultProxy layoutProxy = state.d();
                  float lineTop = layoutProxy != null ? layoutProxy.a.c(startOffset).b : 0.0F;
                  // Only the low 32 bits of the converted long are kept as the float top, so the
                  // converted x half is discarded.
                  startTop = Float.intBitsToFloat((int)(startLineCoordinates.J((long)Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(lineTop) & 4294967295L) & 4294967295L));
               } else {
                  startTop = 0.0F;
               }

               float endTop = 0.0F;
               LegacyTextFieldState endLineState = manager.d;
               if (endLineState != null) {
                  LayoutCoordinates endLineCoordinates = endLineState.c();
                  if (endLineCoordinates != null) {
                     TextLayoutResultProxy layoutProxy = state.d();
                     float lineTop = layoutProxy != null ? layoutProxy.a.c(endOffset).b : 0.0F;
                     endTop = Float.intBitsToFloat((int)(endLineCoordinates.J((long)Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(lineTop) & 4294967295L) & 4294967295L));
                  }
               }

               // Handle longs pack the x float's bits in the high 32 bits and the y float's bits
               // in the low 32.
               float startX = Float.intBitsToFloat((int)(startHandle >> 32));
               float endX = Float.intBitsToFloat((int)(endHandle >> 32));
               // Taking min and max keeps the rect valid whichever handle lies further left, e.g.
               // x values 80 and 20 give left 20 and right 80.
               float left = Math.min(startX, endX);
               float right = Math.max(startX, endX);
               float top = Math.min(startTop, endTop);
               float handleBottom = Math.max(Float.intBitsToFloat((int)(startHandle & 4294967295L)), Float.intBitsToFloat((int)(endHandle & 4294967295L)));
               // Adds 25 times the density to the larger handle y, e.g. density 2.0 and y 100 give
               // bottom 150.
               float bottom = state.a.g.getDensity() * 25.0F + handleBottom;
               bounds = new Rect(left, top, right, bottom);
            } else {
               bounds = Rect.e;
            }

            LegacyTextFieldState layoutState = manager.d;
            LayoutCoordinates layoutCoordinates;
            if (layoutState != null) {
               layoutCoordinates = layoutState.c();
            } else {
               layoutCoordinates = null;
            }

            Rect result;
            // On the null path, InlineClassHelperKt.d is called with a required-value message and
            // Failures.unreachable follows before null is assigned.
            if (layoutCoordinates != null) {
               result = TextContextMenuToolbarHandlerModifierKt.b(bounds, layoutCoordinates, coordinates);
            } else {
               InlineClassHelperKt.d("Required value was null.");
               Failures.unreachable();
               result = null;
            }

            return result;
         }
      }
   }
}
