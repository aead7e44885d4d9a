package stubserver;

/**
 * The stand-in server's service endpoints (what the stand-ins of com.esports.service,
 * com.commericalmeritum and the app post to), with the state they keep.
 */
final class Services {

    private Services() {
    }

    static void register() {
    }
}
