/*
 * Draws the home-screen clock as a bitmap and pushes it into each widget of this provider.
 * onEnabled starts a repeating alarm that sends updateAction to receiverClass every minute. When
 * that broadcast reaches onReceive, it calls updateAppWidget for every widget id. updateAppWidget
 * reads the widget's stored row, renders the dial and hands for the current time into a square
 * bitmap, and sets that bitmap, with a tap intent to the configuration class, into a RemoteViews
 * layout. onDeleted removes the rows of deleted widgets, and onDisabled cancels the alarm.
 */
package znak.clock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RemoteViews;

import java.util.Calendar;

public class ClockWidgetProvider extends AppWidgetProvider {
	/**
	 * The alarm intent and onReceive must use this same action string, or the minute updates never
	 * run.
	 */
	final String updateAction = "update_all_widgets";
	/**
	 * Static, so each updateAppWidget call overwrites the values left by the previous widget.
	 */
	static float minuteProgress, hourProgress;
	protected Class receiverClass;
	static Time time;
	protected static Class configClass;
	/**
	 * Set by onReceive before each updateAppWidget call; its last three characters become the
	 * default preset name.
	 */
	static String widgetClassName;

	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		
		int widgetName_len = widgetClassName.length();
		int chars_len=3;
		// Keeps the last three characters, e.g. a class name ending in 3x2 gives the preset 3x2.
		int pos_from = widgetName_len-(chars_len);
		char[] chars = new char[widgetName_len-pos_from];
		widgetClassName.getChars(pos_from, widgetName_len, chars, 0);
		String presetName = new String(chars);
		
    	PreferencesDbHelper dbHelper = new PreferencesDbHelper(context);
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
    	
    	String selection = PreferencesDbHelper.KEY_CLOCK_WIDGET_ID + " = ?";
    	String[] selectionArgs = new String[] {String.valueOf(appWidgetId)};
    	Cursor cursor = db.query(PreferencesDbHelper.DATABASE_TABLE, null, selection, selectionArgs, null, null, null);
    	int pageScrollPosition=0, color=0;
    	// If rows exist, the last one read supplies the preset, page and color; with none, page 0,
    	// color 0 and the preset taken from the class name remain.
    	if (cursor.getCount() > 0 && cursor.moveToFirst())
    		do {
    			presetName = cursor.getString(cursor.getColumnIndex(PreferencesDbHelper.KEY_PRESET_NAME));
    			pageScrollPosition = cursor.getInt(cursor.getColumnIndex(PreferencesDbHelper.KEY_CLOCK_PAGER));
    			// The stored color, not the color page: the ARGB value passed to the filters below.
    			color = cursor.getInt(cursor.getColumnIndex(PreferencesDbHelper.KEY_COLOR_PICKER));
    		} while (cursor.moveToNext());
		
    	int widgetDpId,iconSize;

        // get current time
        time = new Time();
        time.setToNow();
        int hours = time.hour;
        int minutes = time.minute;
        int seconds = time.second;
        // Fractions carry into the hands, e.g. 15:30:30 gives minuteProgress 30.5 and hourProgress
        // about 15.508.
        minuteProgress = (minutes + seconds / 60f);
        hourProgress = (hours + minuteProgress / 60f);

        Resources r = context.getApplicationContext().getResources();

        // The integer widget_dp_<preset> becomes pixels, rounded to nearest, e.g.
        // 100 dp at density 2.0 gives a 200 px square.
        widgetDpId = context.getResources().getIdentifier("widget_dp_"+presetName, "integer", context.getPackageName());
        iconSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, r.getInteger(widgetDpId),r.getDisplayMetrics()) + 0.5f);
        int imageViewWidth = iconSize;
        int imageViewHeight = iconSize;
        Log.d("myLogs", "updateWidget() > app_widget_dp= " + r.getInteger(widgetDpId) + "  availableWidth= " + imageViewWidth + "  availableHeight= " + imageViewHeight);
        
        // Center of the square; the dial bounds, the scaling and both rotations all use it.
        int x = imageViewWidth / 2;
        int y = imageViewHeight / 2;
        Bitmap b = Bitmap.createBitmap(imageViewWidth, imageViewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        
        Drawable drawableDial = r.getDrawable(context.getResources().getIdentifier("dial_" + presetName + "_n" + String.valueOf(pageScrollPosition), "drawable", context.getPackageName())); 
        // With SRC_ATOP, a color of 0 (fully transparent) leaves the drawable unchanged, so a
        // widget without a stored row shows its original colors.
        drawableDial.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        int w = drawableDial.getIntrinsicWidth();
        int h = drawableDial.getIntrinsicHeight();
        Log.d("myLogs", "updateWidget() > x= " + x + "  y= " + y + "  w= " + w + "  h= " + h); 
        
        boolean shrink = false;
        // Only scales down, uniformly and around the center, e.g. a 200 px square with a 300x250
        // dial gives min(0.667, 0.8) = 0.667; a dial that already fits is drawn at its own size.
        if(imageViewWidth < w || imageViewHeight < h) {
        	shrink = true;

            float adjustSize = Math.min((float) imageViewWidth / w, (float) imageViewHeight / h);

        	// This save is matched by the conditional restore after the hands, so the hands are
        	// shrunk by the same factor.
        	canvas.save();        	
        	canvas.scale(adjustSize, adjustSize, x, y);
            
        	Log.d("myLogs", "updateWidget() > scale= " + adjustSize);
        }
        
        // Integer halves can shift an odd-sized drawable by one pixel from the exact center.
        drawableDial.setBounds((x - w / 2), (y - h / 2), (x + w / 2), (y + h / 2));
        drawableDial.draw(canvas);

        // hour hand
        canvas.save();
        // One turn per twelve hours; hour runs 0 to 23, so 15.5 gives 465 degrees, the same
        // position as 105.
        canvas.rotate((hourProgress / 12.0f) * 360.0f, x, y);
        Drawable droidHour = r.getDrawable(context.getResources().getIdentifier("h_" + presetName + "_n" + String.valueOf(pageScrollPosition), "drawable", context.getPackageName()));
        droidHour.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        int wh = droidHour.getIntrinsicWidth();
        int hh = droidHour.getIntrinsicHeight();
        droidHour.setBounds((x - wh / 2), (y - hh / 2), (x + wh / 2), (y + hh / 2));
        droidHour.draw(canvas);
        canvas.restore();

        // minute hand
        canvas.save();
        // One turn per sixty minutes, e.g. 30.5 gives 183 degrees.
        canvas.rotate((minuteProgress / 60f) * 360.0f, x, y);
        Drawable droidMinute = r.getDrawable(context.getResources().getIdentifier("m_" + presetName + "_n" + String.valueOf(pageScrollPosition), "drawable", context.getPackageName()));
        droidMinute.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        int wm = droidMinute.getIntrinsicWidth();
        int hm = droidMinute.getIntrinsicHeight();
        droidMinute.setBounds((x - wm / 2), (y - hm / 2), (x + wm / 2), (y + hm / 2));
        droidMinute.draw(canvas);
        canvas.restore();

        if (shrink) canvas.restore();
        
        // Вставляем bitmap в ImageView, который есть в layout
        // Ищем идентификатор ImageView по имени переменно
        int layoutId = context.getResources()
                .getIdentifier("wid_" +presetName + "_n" + String.valueOf(pageScrollPosition), "layout",
                        context.getPackageName());

        // The layout and its image view are both chosen by preset and page, e.g. wid_<preset>_n2
        // and iv_<preset>_n2; a name that is not found resolves to 0.
        RemoteViews widgetView = new RemoteViews(context.getPackageName(), layoutId);
        int iv = context.getResources()
                .getIdentifier("iv_"+presetName+ "_n" + String.valueOf(pageScrollPosition), "id", context.getPackageName());

        widgetView.setImageViewBitmap(iv, b);
        
        Intent clockWidgetIntent =
                new Intent(context, configClass);
        // The configure action and the widget id let the configuration screen tell which widget it
        // is editing.
        clockWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        clockWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Using the widget id as the request code keeps one PendingIntent per widget, since extras
        // alone do not make PendingIntents distinct.
        PendingIntent widgetClickPendingIntent = PendingIntent.getActivity(context,
                appWidgetId, clockWidgetIntent, 0);
        widgetView.setOnClickPendingIntent(iv, widgetClickPendingIntent);

        appWidgetManager.updateAppWidget(appWidgetId, widgetView);		
        
		cursor.close();
	    dbHelper.close();		
		
		Log.d("myLogs", "updateWidget() > xxx= "+presetName+"  ac_n= "+configClass);
	}
	
	@Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Only logs and calls the base class; the drawing happens on the alarm broadcast handled
        // in onReceive.
        Log.d("myLogs", "onUpdate");
        super.onUpdate(context, appWidgetManager, appWidgetIds);

    }

    @Override
    public void onEnabled(Context context) {
        Log.d("myLogs", "onEnabled");
        super.onEnabled(context);

        Calendar calendar = Calendar.getInstance();
        // Moves the start to the top of the hour at HOUR 0, the 12-hour field, i.e. midnight or
        // noon of today; because that start is in the past, the alarm fires at once and then every
        // minute.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR, 0);

        // define action for update
        Intent intentToRepeat = new Intent(context, receiverClass);
        intentToRepeat.setAction(updateAction);
        // Request code 0 with the same class and action lets onDisabled rebuild an equal
        // PendingIntent and cancel this alarm.
        PendingIntent pendingIntentToRepeat = PendingIntent.getBroadcast(context, 0, intentToRepeat, 0);

        // run update every minute
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, so the updates pause while it sleeps.
        alarmManager.setRepeating(AlarmManager.RTC, calendar.getTime().getTime(), DateUtils.MINUTE_IN_MILLIS, pendingIntentToRepeat);
    }

    @Override
    public void onDisabled(Context context) {
        Log.d("myLogs", "onDisabled");
        super.onDisabled(context);

        // stop alarm
        Intent intentToRepeat = new Intent(context, receiverClass);
        intentToRepeat.setAction(updateAction);
        PendingIntent pendingIntentToRepeat = PendingIntent.getBroadcast(context, 0, intentToRepeat, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntentToRepeat);
    }
	
    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class still dispatches the host's own broadcasts to onUpdate, onEnabled,
        // onDisabled and onDeleted.
        super.onReceive(context, intent);
        
        String action = intent.getAction();
        // update widget on time emit
        if (action.equalsIgnoreCase(updateAction)) {
            // get widget from Manager
            ComponentName thisAppWidget = new ComponentName(context.getPackageName(), getClass().getName());
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Ids only for this exact runtime class, so each subclass redraws just its own
            // widgets.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);

            for (int widgetID : appWidgetIds) {
            	// Runtime class of this instance; updateAppWidget takes its last three characters as
            	// the preset name.
            	widgetClassName=String.valueOf(getClass());
            	Log.d("myLogs", "onReceive() > updateWidget()  widgetID= "+widgetID);
            	Log.d("myLogs", "onReceive() > updateWidget()  thisAppWidget= "+thisAppWidget);
            	
                updateAppWidget(context, appWidgetManager, widgetID);
            }
        }
    }
    
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

    	PreferencesDbHelper dbHelper = new PreferencesDbHelper(context);
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
		for (int appWidgetId : appWidgetIds) {
    		// Deletes every row for each removed id; the integer id is concatenated into the where
    		// clause.
    		db.delete(PreferencesDbHelper.DATABASE_TABLE, PreferencesDbHelper.KEY_CLOCK_WIDGET_ID + " = " + appWidgetId, null);
    	}
	    dbHelper.close();
    }    
	
}
