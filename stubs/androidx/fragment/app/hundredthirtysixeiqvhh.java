/*
 * The fragment library's fragment page adapter under the hidden name the pager's adapter gives it
 * (its page method under a hidden name too); the pages are handed on to FragmentPagerAdapter.
 */
package androidx.fragment.app;

public abstract class hundredthirtysixeiqvhh extends FragmentPagerAdapter {

    public hundredthirtysixeiqvhh(FragmentManager fm) {
        super(fm);
    }

    /** The page at the position. */
    public abstract Fragment hundredthirtysixqveafzck(int position);

    @Override
    public Fragment getItem(int position) {
        return hundredthirtysixqveafzck(position);
    }
}
