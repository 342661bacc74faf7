package scheduling;

/**
 * The network a work request needs. CONNECTED is any connected network.
 */
public enum RequiredNetwork {
    CONNECTED
}
