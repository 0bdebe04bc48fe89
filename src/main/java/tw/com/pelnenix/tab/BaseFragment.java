package tw.com.pelnenix.tab;

import androidx.fragment.app.Fragment;

/**
 * A tab page: keeps the colours and the icon that its tab shows.
 */
public class BaseFragment extends Fragment {
    private int indicatorColor;
    private int dividerColor;
    private int iconResId;

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
