/*
 * Sets Ac_2x2 as configClass and this 2x2 class as its own receiverClass.
 */
package znak.clock.wi;

import znak.clock.ClockWidgetProvider;
import znak.clock.widgetconfig.Ac_2x2;

public class ClockWidgetProvider_2x2 extends ClockWidgetProvider {
	
	public ClockWidgetProvider_2x2() {
		this.configClass  = Ac_2x2.class;
		this.receiverClass = ClockWidgetProvider_2x2.class;
	}

}
