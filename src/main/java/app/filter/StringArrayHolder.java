package app.filter;

/**
 * The strings a StringListMatcher looks through.
 */
public final class StringArrayHolder {
  private final String[] values;

  public StringArrayHolder(String[] values) {
    this.values = values;
  }

  public String[] values() {
    return this.values;
  }
}
