package tw.com.pelnenix.tab;

import android.content.Context;
import android.widget.HorizontalScrollView;

/**
 * The row of tabs above a tab page.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    public SlidingTabLayout(Context context) {
        super(context);
    }
}
