package unnamed;

/** One daily sign-in rule SignInHelper reads from the stored rule list: the device-id last character it applies to and its count range. */
public class SignRule {
    public String code;
    public Integer minCount;
    public Integer maxCount;
}
