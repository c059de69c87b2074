// Stand-in for the handset itself (a 176x204 Vodafone/Motorola phone), as a MicroEmulator device
// named by handset/device.xml: its display paints with HandsetGraphics (lcdui Graphics plus the
// Vodafone Graphics3D), and it adds the phone's "file" and "sms" connection schemes.
package handset;

import org.microemu.device.DeviceDisplay;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.microedition.ImplFactory;

public class HandsetDevice extends J2SEDevice {
    private HandsetDisplay display;

    public HandsetDevice() {
        ImplFactory.registerGCF("file", new FileConnector());
        ImplFactory.registerGCF("sms", new SmsConnector());
    }

    public DeviceDisplay getDeviceDisplay() {
        if (display == null) {
            display = new HandsetDisplay(DeviceImpl.getEmulatorContext());
        }
        return display;
    }
}
