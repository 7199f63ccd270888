package maha;

/**
 * The AEPS cash withdrawal limits, as numbers for the checks and as texts for the messages.
 */
public class AmountLimitsProvider {

    /**
     * Created eagerly as one shared instance, with the limits fixed at compile time.
     */
    private static final AmountLimitsProvider INSTANCE = new AmountLimitsProvider();

    private final float minAmount = 100;
    private final float maxAmount = 10000;

    private AmountLimitsProvider() {
    }

    public static AmountLimitsProvider getInstance() {
        return INSTANCE;
    }

    public float getMinAmount() {
        return minAmount;
    }

    public float getMaxAmount() {
        return maxAmount;
    }

    /**
     * The int cast drops the fraction, so 100 shows as "100", not "100.0".
     */
    public String getMinAmountText() {
        return String.valueOf((int) minAmount);
    }

    public String getMaxAmountText() {
        return String.valueOf((int) maxAmount);
    }
}
