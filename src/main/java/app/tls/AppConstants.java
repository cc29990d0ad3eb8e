package app.tls;

import java.util.regex.Pattern;

public final class AppConstants {

    /**
     * Text with a colon (IPv6) or made only of digits and dots (IPv4).
     */
    private static final Pattern IP_ADDRESS = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private AppConstants() {
    }

    public static boolean isIpAddress(String host) {
        return IP_ADDRESS.matcher(host).matches();
    }
}
