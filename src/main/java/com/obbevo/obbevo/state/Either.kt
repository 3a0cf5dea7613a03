package com.obbevo.obbevo.state

// Either is a type that may be one of two values
sealed class Either<T, U>
