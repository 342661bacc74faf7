package app.filter;

import java.util.function.Predicate;
import java.util.stream.Stream;

import sources.MatchSource;

public final class StringListMatcher implements Predicate {
  public final MatchSource source;

  public StringListMatcher(MatchSource source) {
    this.source = source;
  }

  @Override // java.util.function.Predicate
  public final boolean test(Object obj) {
    String[] values = ((StringArrayHolder) obj).values();
    EmptyStringFilter emptyStringFilter = new EmptyStringFilter();
    return Stream.of((Object[]) values).anyMatch(emptyStringFilter);
  }
}
