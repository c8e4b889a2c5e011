package unnamed;

/** A key of a key's more-keys popup, as a skin key lists them. */
public class uk {
}
