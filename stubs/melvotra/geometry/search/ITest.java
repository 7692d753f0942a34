// Native 3D renderer stand-in.
package melvotra.geometry.search;

/** A picking test. */
public interface ITest<T> {}
