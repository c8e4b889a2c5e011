package unnamed;

/** The measures of a key in a skin's layout. */
public class KeyMetrics {
}
