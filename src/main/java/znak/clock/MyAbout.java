/*
 * Shows the about screen: a list of entries from the about_names array, whose taps are passed to
 * AboutItemClickListener, and the app's version name read from the package manager.
 */
package znak.clock;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class MyAbout extends Activity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.my_about);
        ListView lv = (ListView) findViewById(R.id.listViewAbout);
        String[] values = getResources().getStringArray(R.array.about_names);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.list_item_about, values);
        lv.setAdapter(adapter);
        TextView ver=(TextView) findViewById(R.id.ver);
        PackageInfo pInfo;
		try {
			// If the package lookup fails, the version view keeps its layout text and only the
			// stack trace is printed.
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			ver.setText(pInfo.versionName);
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// The listener matches rows by their text, so the about_names entries must equal the
		// string resources it compares against.
		lv.setOnItemClickListener(new AboutItemClickListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res = false;
    	// Handle item selection
        switch (item.getItemId()) {
            // The action bar's home button acts like Back and consumes the event; all other items
            // go to the base class.
            case android.R.id.home:
                onBackPressed();
                res = true;
                break;
    	default:
    		res = super.onOptionsItemSelected(item);
    	}

    	return res;

	}
	
}
