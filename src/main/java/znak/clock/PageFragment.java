package znak.clock;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PageFragment extends Fragment {

	protected View fragmentView;
	
    /**
     * The page number is unused; every page shows the same layout.
     */
    public static PageFragment newInstance(int page) {
        PageFragment pageFragment = new PageFragment();
        return pageFragment;
    }
    
    @Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Not attached here; the caller adds the returned view to container.
    	fragmentView = inflater.inflate(R.layout.fragment, container, false);
    	return fragmentView;
    	}
 	
 	@Override 
 	public void c(Bundle savedInstanceState) {
 		super.c(savedInstanceState);
 		}
    
}
