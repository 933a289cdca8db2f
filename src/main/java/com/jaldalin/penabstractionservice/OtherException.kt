package com.jaldalin.penabstractionservice

// Passes neither message nor error, so the superclass's non-null checks reject it.
class OtherException protected constructor() :
    PenErrorException(null!!, null!!)
