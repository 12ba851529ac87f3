/*
 * Lives as one object for the whole process, so its values outlast each activity; this is why
 * AdsTest resets lastAdTime before each test.
 */
package com.zaltavan.algebra

/**
 * App-wide state: the time the last interstitial showed, and the lesson titles that MainActivity
 * indexes across branches 1 to 7.
 */
object App {
    /**
     * Milliseconds since the epoch, held as a Double, of the last interstitial shown. AdsTest
     * shows that 0.0 lets the next tap show one, and that the value stays unchanged when no ad
     * shows.
     */
    var lastAdTime = 0.0

    /**
     * Order matters: LessonsTest expects branch 2 to list the 15 titles from index 7 to 21, and
     * branch 3's second row to be "Lines" at index 23, so moving or inserting a title breaks those
     * expectations.
     */
    val noteTitles = arrayOf(
        "Integer Exponents",
        "Rational Exponents",
        "Radicals",
        "Polynomials",
        "Factoring Polynomials",
        "Rational Expressions",
        "Complex Numbers",
        "Solutions and Solution Sets",
        "Linear Equations",
        "Applications of Linear Equations",
        "Equations With More Than One Variable",
        "Quadratic Equations : Part I",
        "Quadratic Equations : Part II",
        "Quadratic Equations : A Summary",
        "Applications of Quadratic Equations",
        "Equations Reducible to Quadratic in Form",
        "Equations with Radicals",
        "Linear Inequalities",
        "Polynomial Inequalities",
        "Rational Inequalities",
        "Absolute Value Equations",
        "Absolute Value Inequalities",
        "Graphing",
        "Lines",
        "Circles",
        "The Definition of a Function",
        "Graphing Functions",
        "Combining Functions",
        "Inverse Functions",
        "Lines, Circles and Piecewise Functions",
        "Parabolas",
        "Ellipses",
        "Hyperbolas",
        "Miscellaneous Functions",
        "Transformations",
        "Symmetry",
        "Rational Functions",
        "Dividing Polynomials",
        "Zeroes/Roots of Polynomials",
        "Graphing Polynomials",
        "Finding Zeroes of Polynomials",
        "Partial Fractions",
        "Exponential Functions",
        "Logarithm Functions",
        "Solving Exponential Equations",
        "Solving Logarithm Equations",
        "Applications",
        "Linear Systems with Two Variables",
        "Linear Systems with Three Variables",
        "Augmented Matrices",
        "More on the Augmented Matrix",
        "Nonlinear Systems"
    )
}
