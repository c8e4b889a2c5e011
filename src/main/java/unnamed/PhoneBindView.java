package unnamed;

/** A screen that takes part in login, handed to the {@link LoginManager} of its session. */
public interface PhoneBindView {
}
