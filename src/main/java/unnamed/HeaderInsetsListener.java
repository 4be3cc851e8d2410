/*
 * Turns system bar insets into padding each time they are dispatched to the attached view. With
 * flag false the view gets no top padding, so a non-null header takes that inset alone; with flag
 * true both are padded.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a view by the system bars' insets; the header View, when given, takes the top inset.
 */
public final class HeaderInsetsListener implements OnApplyWindowInsetsListener {
   public final boolean flag;
   public final Object target;

   public HeaderInsetsListener(View target, boolean flag) {
      this.flag = flag;
      this.target = target;
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat compat) {
      View header = (View) this.target;
      Insets insets = compat.getInsets(WindowInsetsCompat.Type.systemBars());
      int top = insets.top;
      view.setPadding(insets.left, this.flag ? top : 0, insets.right, insets.bottom);
      if (header != null) {
         header.setPadding(0, top, 0, 0);
      }
      // The insets are returned as given, so they are not consumed here.
      return compat;
   }
}
