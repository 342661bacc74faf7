package app.filter;

import java.util.function.Predicate;

public final class EmptyStringFilter implements Predicate {

  @Override // java.util.function.Predicate
  public final boolean test(Object obj) {
    String arg = (String) obj;
    return false;
  }
}
