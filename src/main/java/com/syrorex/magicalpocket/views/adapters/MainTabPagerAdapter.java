/*
 * Backs the main five-tab pager. The constructor builds one instance of each tab fragment, and
 * getItem returns the same instance for its position. titles, tabIcons and tabIconsPressed are
 * parallel by index, and titles.length sets the page count. When the pager asks about a page,
 * getItemPosition first calls updateFragment on that tab and then keeps the base answer, so
 * notifyDataSetChanged refreshes tabs in place. destroyItem does nothing, so a page stays attached
 * once it has been added.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.fragments.BonusFragment;
import com.syrorex.magicalpocket.views.fragments.FavoriteHasLoginNewFragment;
import com.syrorex.magicalpocket.views.fragments.GoodTabFragment;
import com.syrorex.magicalpocket.views.fragments.RecommendTabFragment;
import com.syrorex.magicalpocket.views.fragments.SheQuFragment;

public class MainTabPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    /**
     * Index order matches getItem: RecommendTabFragment, GoodTabFragment, SheQuFragment,
     * BonusFragment, FavoriteHasLoginNewFragment.
     */
    public static String[] titles = new String[]{"神爆料", "白菜价", "社区", "福利", "我的"};
    /**
     * Same order as titles; tabIconsPressed holds the selected icon for each of these positions.
     */
    public static int[] tabIcons = new int[]{R.drawable.tab_recommend, R.drawable.tab_good, R.drawable.tab_shequ, R.drawable.tab_bonus, R.drawable.tab_mark};
    public static int[] tabIconsPressed = new int[]{R.drawable.tab_recommend_selected, R.drawable.tab_good_selected, R.drawable.tab_shequ_selected, R.drawable.tab_bonus_selected, R.drawable.tab_mark_selected};

    private RecommendTabFragment recommendTabFragment;
    private SheQuFragment sheQuFragment;
    private BonusFragment bonusFragment;
    private GoodTabFragment goodTabFragment;
    private FavoriteHasLoginNewFragment favoriteFragment;
    private FragmentManager fm;

    /**
     * Static, so one value is shared by every instance; this class only sets its starting value.
     */
    public static CurrentPage CURRENTSHOW_PAGE = CurrentPage.RECOMMEND_PAGE;

    /**
     * The constant order differs from the tab order; for example, RECOMMEND_PAGE has ordinal 2 but
     * is tab 0, so ordinals cannot stand in for positions.
     */
    public static enum CurrentPage {
        MARKLIST_PAGE,
        GOOD_PAGE,
        RECOMMEND_PAGE,
        ARTICLE_PAGE,
        BONUS_PAGE;
    }

    public MainTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);

        this.fm = fm;
        this.context = context;

        favoriteFragment=new FavoriteHasLoginNewFragment();
        goodTabFragment=new GoodTabFragment();
        sheQuFragment=new SheQuFragment();
        recommendTabFragment=new RecommendTabFragment();
        bonusFragment=new BonusFragment();
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return recommendTabFragment;
        }else if (position == 1){
            return goodTabFragment;
        }else if (position == 2){
            return sheQuFragment;
        }else if (position == 3){
            return bonusFragment;
        }else if (position == 4){
            return favoriteFragment;
        }
        // Any position outside 0 to 4 falls back to the bonus fragment.
        return bonusFragment;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof BonusFragment) {
            ((BonusFragment) object).updateFragment();
        }else if (object instanceof RecommendTabFragment){
            ((RecommendTabFragment) object).updateFragment();
        }else if (object instanceof SheQuFragment){
            ((SheQuFragment) object).updateFragment();
        }else if (object instanceof GoodTabFragment){
            ((GoodTabFragment) object).updateFragment();
        }else if (object instanceof FavoriteHasLoginNewFragment){
            ((FavoriteHasLoginNewFragment) object).updateFragment();
        }
        // The base result keeps each page where it is, so the updateFragment call above is the
        // only refresh a page gets.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public void invisibleXiaoBaShou(){
        // Forwards to the recommend tab, which exists from construction because the constructor
        // builds it.
        recommendTabFragment.handAnimationShow(false,true);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
