package unnamed;

/** The stored privacy consent (ConsentStore implements it). */
public interface ConsentStore2 {
    boolean isConsentGiven();

    boolean setConsentGiven(boolean consentGiven);
}
