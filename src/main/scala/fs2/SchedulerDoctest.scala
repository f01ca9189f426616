/*
 * Checks the scheduler's debounce example by comparing the REPL text of the compiled stream with
 * the expected text, and also checks its type at compile time.
 */
package fs2

import scala.concurrent.duration._
import scala.concurrent.ExecutionContext.Implicits.global

import cats.effect.IO

import org.scalatest.{FunSpec, Matchers}

class SchedulerDoctest extends FunSpec with Matchers {

  /**
   * By-name arguments are never evaluated, so a call only forces both arguments to typecheck as A.
   */
  def sbtDoctestTypeEquals[A](a1: => A)(a2: => A): Unit = ()

  def sbtDoctestReplString(any: Any): String = {
    // init drops the trailing newline from replStringOf.
    val s = scala.runtime.ScalaRunTime.replStringOf(any, 1000).init
    if (s.headOption == Some('\n')) s.tail else s
  }



  describe("Scheduler.scala:203: debounce") {
    val s2 = Scheduler[IO](1).flatMap {
      scheduler =>
        val s =
          Stream(1, 2, 3) ++ scheduler.sleep_(500.millis) ++
            Stream(4, 5) ++ scheduler.sleep_(10.millis) ++ Stream(6)

        // With a 100ms window, 3 replaces 1 and 2 and stays through the 500ms sleep, while 6
        // replaces 4 and 5 after only 10ms, giving Vector(3, 6).
        s.through(scheduler.debounce(100.milliseconds))
    }
    it("example at line 212: s2.compile.toVector.unsafeRunSync") {
      sbtDoctestReplString(s2.compile.toVector.unsafeRunSync) should equal ("""Vector(3, 6)""")
      
      sbtDoctestTypeEquals[Vector[Int]](s2.compile.toVector.unsafeRunSync)(s2.compile.toVector.unsafeRunSync)
    }
  }
}
