/*
 * ViewPager whose swiping can be switched off. When pagingEnabled is false, both touch hooks
 * return false without calling ViewPager, so drags are neither intercepted nor turn pages. Paging
 * starts enabled.
 */
package dk.lorbelio.p2p.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeableViewPager extends ViewPager {
	
	
	private boolean pagingEnabled = true;
	
    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so ViewPager never sees the event while paging is disabled.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
    
    public void setPagingEnabled(boolean enable) {
    	pagingEnabled = enable;
    }
    
    

}
