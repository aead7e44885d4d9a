<!DOCTYPE html>
<!-- The match centre widget page (any wn, match, lang). -->
<html><body style="color:#fff">Match centre</body></html>
