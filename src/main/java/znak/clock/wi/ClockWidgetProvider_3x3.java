/*
 * Sets Ac_3x3 as configClass and this 3x3 class as its own receiverClass.
 */
package znak.clock.wi;

import znak.clock.ClockWidgetProvider;
import znak.clock.widgetconfig.Ac_3x3;

public class ClockWidgetProvider_3x3 extends ClockWidgetProvider {
	
	public ClockWidgetProvider_3x3() {
		this.configClass  = Ac_3x3.class;
		this.receiverClass = ClockWidgetProvider_3x3.class;
	}

}
