/*
 * Opens a screen that only displays the my_set layout and has no other behavior.
 */
package znak.clock;

import android.app.Activity;
import android.os.Bundle;

public class MySet extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_set);		
	}
}
