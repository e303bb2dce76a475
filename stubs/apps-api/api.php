// Stand-in for the apps API (http://apps.example/api.php): the JSON list of apps that the app reads leniently.
[{"appName":"English Words","appPackage":"org.example.englishwords"},
{"appName":"Grammar Quiz","appPackage":"org.example.grammarquiz"},
{"appName":"Daily Phrases","appPackage":"org.example.dailyphrases"}]
