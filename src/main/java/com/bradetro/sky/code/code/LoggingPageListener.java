/*
 * Page listener that CodeMainFragment hands to TabPagerAdapter. It prints each selected page index
 * to standard output and ignores scrolling.
 */
package com.bradetro.sky.code.code;

class LoggingPageListener extends PageScrollListener
{
    final CodeMainFragment fragment2;

    LoggingPageListener(CodeMainFragment mainFragment)
    {
        super(mainFragment);
        fragment2 = mainFragment;
    }

    public void onPageSelected(int position)
    {
        System.out.println("Extra...i: " + position);
    }
}
