/*
 * Sets Ac_3x2 as configClass and this 3x2 class as its own receiverClass.
 */
package znak.clock.wi;

import znak.clock.ClockWidgetProvider;
import znak.clock.widgetconfig.Ac_3x2;

public class ClockWidgetProvider_3x2 extends ClockWidgetProvider {
	
	public ClockWidgetProvider_3x2() {
		this.configClass  = Ac_3x2.class;
		this.receiverClass = ClockWidgetProvider_3x2.class;
	}

}
