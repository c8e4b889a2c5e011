package unnamed;

/** Where a key sits in a skin's layout. */
public class KeyPosition {
}
