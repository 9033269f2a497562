package com.syralix.personal.sdk.middleware.models

// A card's PIN information.
class PinInfo
