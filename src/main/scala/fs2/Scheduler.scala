package fs2

import java.util.concurrent._
import scala.concurrent.duration._

class Scheduler(pool: ScheduledExecutorService) {
  def sleep_[F[_]](d: FiniteDuration): Stream[F, Nothing] = new Stream(_ => pool.schedule(() => 0, d.length, d.unit).get)

  /** Keeps a value when `d` passes before the next, and the last one. */
  def debounce[F[_], O](d: FiniteDuration): Stream[F, O] => Stream[F, O] = s => new Stream(k => {
    var last: Option[O] = None; var t = 0L
    s.run { o => val n = System.nanoTime; if (n - t >= d.toNanos) last.foreach(k); last = Some(o); t = n }
    last.foreach(k)
  })
}

object Scheduler {
  /** A scheduler whose pool is shut down when the stream ends. */
  def apply[F[_]](threads: Int): Stream[F, Scheduler] = new Stream(k => {
    val p = Executors.newScheduledThreadPool(threads)
    try k(new Scheduler(p)) finally p.shutdown
  })
}
