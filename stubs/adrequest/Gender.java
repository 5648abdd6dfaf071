// Stand-in for the ads SDK's targeting gender.
package adrequest;

public enum Gender {
  UNKNOWN,
  MALE,
  FEMALE
}
