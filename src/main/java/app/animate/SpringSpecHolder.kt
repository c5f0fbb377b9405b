package app.animate
