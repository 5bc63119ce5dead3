/* Stand-in for the game's native library that BaseApp loads: empty, so that System.loadLibrary finds it. */
