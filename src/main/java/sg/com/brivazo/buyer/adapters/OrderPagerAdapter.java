/*
 * Backs a ViewPager2 with exactly two fragment pages: order history first, then points history.
 */
package sg.com.brivazo.buyer.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import sg.com.brivazo.buyer.fragments.OrderHistoryFragment;
import sg.com.brivazo.buyer.fragments.PointsHistoryFragment;

public class OrderPagerAdapter extends FragmentStateAdapter {


    public OrderPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 0 gives the order history page. Any other position, including an out-of-range
        // one, gives the points history page.
        if (position == 0) {
            return OrderHistoryFragment.newInstance();
        }
        return PointsHistoryFragment.newInstance();
    }


}
