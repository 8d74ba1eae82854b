// Stand-in for the animation library's (Lottie's) view calls under the hidden names the voice
// assistant's card gives them, handed on to the library: stop, whether it plays, play.
package com.airbnb.lottie

fun LottieAnimationView.hundredthirtysixdospqim() = cancelAnimation()

fun LottieAnimationView.hundredthirtysixskgzs(): Boolean = isAnimating

fun LottieAnimationView.hundredthirtysixkfhbxuvo() = playAnimation()
