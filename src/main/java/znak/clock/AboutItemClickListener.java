/*
 * Handles taps in the about screen's list by comparing the tapped row's text, ignoring case, with
 * two string resources and launching the matching intent: a plain-text e-mail compose, or the
 * store listing for this package.
 */
package znak.clock;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class AboutItemClickListener implements AdapterView.OnItemClickListener {
	final MyAbout aboutActivity;
	
	AboutItemClickListener(MyAbout aboutActivity) {
		this.aboutActivity = aboutActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Casts the row straight to TextView, which holds because MyAbout builds the rows with an
        // ArrayAdapter, and that adapter's single-resource form needs a TextView layout.
        String itemText = ((TextView) view).getText().toString();
        // e-mail
        if (itemText.equalsIgnoreCase(aboutActivity.getResources().getString(R.string.email_developer))) {
        	// ACTION_SEND with only an address and subject lets the user pick any app that handles
        	// plain text.
        	Intent i = new Intent(Intent.ACTION_SEND);  
        	i.setType("text/plain");
        	i.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@mail.example"});
        	i.putExtra(Intent.EXTRA_SUBJECT, "Clock 3D");
        	aboutActivity.startActivity(i);
        }
        // rate_us
        if (itemText.equalsIgnoreCase(aboutActivity.getResources().getString(R.string.rate_us))) {
            // Opens the store listing through the market: scheme; if no installed app handles that
            // scheme, startActivity throws.
            Uri uri = Uri.parse("market://details?id=znak.clock");
            Intent intentMarket = new Intent(Intent.ACTION_VIEW, uri);
            aboutActivity.startActivity(intentMarket);
        }
	}
	
}
