package app.common;

public enum SubscriptionType {
  FREEMIUM("Freemium"),TWO_DAY_PASS("2 Day Pass"),TRIAL("Trial"),PREMIUM("Premium subscription");
  private static final kotlin.enums.EnumEntries<SubscriptionType> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
  private final String label;
  /**
   * The label is human-readable text; for example TWO_DAY_PASS gives "2 Day Pass".
   */
  public final String getLabel(){
    return this.label;
  }
  private SubscriptionType(String label){
    this.label=label;
  }
}
