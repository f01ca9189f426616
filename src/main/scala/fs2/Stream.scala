/*
 * Represents a stream as a function that pushes each value into a sink, so concatenation, flatMap
 * and collection work by chaining or wrapping that sink.
 */
package fs2

/** Feeds each of its values to a sink when run. */
class Stream[+F[_], +O](val run: (O => Unit) => Unit) {
  def ++[F2[x] >: F[x], O2 >: O](s: Stream[F2, O2]): Stream[F2, O2] = new Stream(k => { run(k); s.run(k) })
  def flatMap[F2[x] >: F[x], O2](f: O => Stream[F2, O2]): Stream[F2, O2] = new Stream(k => run(f(_).run(k)))
  def through[S](p: Stream[F, O] => S) = p(this)
  def compile = this
  def toVector[G[x] >: F[x], O2 >: O](implicit G: cats.effect.Sync[G]): G[Vector[O2]] =
    // The stream runs only when the effect is evaluated, and appends each value in push order.
    G.delay { var v = Vector[O2](); run(v :+= _); v }
}

object Stream {
  def apply[O](os: O*) = new Stream[Nothing, O](os.foreach(_))
}
