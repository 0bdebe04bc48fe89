/*
 * Inflates the main tab layout and, each time its view is created, swaps a new HomeFragment into
 * the content_fragment container through the host activity's fragment manager.
 */
package tw.com.pelnenix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import tw.com.pelnenix.R;
import tw.com.pelnenix.tab.SlidingTabLayout;

public class MainFragment extends Fragment{
    private ViewPager pager;
    private FragmentPagerAdapter adapter;
    private SlidingTabLayout tabs;
    private View rootView;

    public static Fragment newInstance() {
        return new MainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_maintab, container, false);
        // The host activity has to be a FragmentActivity, since getSupportFragmentManager is
        // called on it; each call of onCreateView commits a fresh HomeFragment.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_fragment, new HomeFragment(), null);
        fragmentTransaction.commit();

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }
}
