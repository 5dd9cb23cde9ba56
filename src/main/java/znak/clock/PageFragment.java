/*
 * Provides a pager page that inflates the fragment layout and keeps the inflated view in
 * fragmentView; resources() gives the page access to its Resources.
 */
package znak.clock;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PageFragment extends Fragment {

	protected View fragmentView;
	
    public static PageFragment newInstance(int page) {
        PageFragment pageFragment = new PageFragment();
        return pageFragment;
    }
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// With attachToRoot false, the fragment manager adds the view to the container after
    	// onCreateView returns, not the inflater.
    	fragmentView = inflater.inflate(R.layout.fragment, container, false);
    	return fragmentView;
    	}
 	
 	@Override 
 	public void onActivityCreated(Bundle savedInstanceState) {
 		super.onActivityCreated(savedInstanceState);
 		}

	/** The page's Resources, as the 3x2, 3x3 and skin pages call them. */
	protected Resources resources() {
		return getResources();
	}
    
}
