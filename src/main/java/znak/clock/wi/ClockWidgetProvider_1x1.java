/*
 * Sets Ac_1x1 as configClass and this 1x1 class as its own receiverClass.
 */
package znak.clock.wi;

import znak.clock.ClockWidgetProvider;
import znak.clock.widgetconfig.Ac_1x1;

public class ClockWidgetProvider_1x1 extends ClockWidgetProvider {

	public ClockWidgetProvider_1x1() {
		this.configClass = Ac_1x1.class;
		this.receiverClass = ClockWidgetProvider_1x1.class;
	}
}
