// Stand-in for the ads SDK's request status codes; only their order is read.
package adrequest;

public enum StatusCode {
  FIRST,
  SECOND,
  THIRD,
  OTHER
}
