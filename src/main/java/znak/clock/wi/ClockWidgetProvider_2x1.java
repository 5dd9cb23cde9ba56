/*
 * Sets Ac_2x1 as configClass and this 2x1 class as its own receiverClass.
 */
package znak.clock.wi;

import znak.clock.ClockWidgetProvider;
import znak.clock.widgetconfig.Ac_2x1;

public class ClockWidgetProvider_2x1 extends ClockWidgetProvider {
	
	public ClockWidgetProvider_2x1() {
		this.configClass  = Ac_2x1.class;
		this.receiverClass = ClockWidgetProvider_2x1.class;
	}
}
